package ru.melrano.sdakit.paylibdesign.views.buttons

/**
 * How a PaylibButton looks; each style carries its own style data.
 */
public interface PaylibButtonStyle {

    /** The primary button; [text] replaces the button's text when given. */
    public data class DefaultStyle(val text: String?) : PaylibButtonStyle

    public class SolidStyle : PaylibButtonStyle

    public object BorderStyle : PaylibButtonStyle

    public object OutlineStyle : PaylibButtonStyle

    public object MinimalStyle : PaylibButtonStyle
}
