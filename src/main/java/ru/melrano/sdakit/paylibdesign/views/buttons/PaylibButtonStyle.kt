package ru.melrano.sdakit.paylibdesign.views.buttons

/**
 * Marker interface with no members; implementations carry their own style data.
 */
public interface PaylibButtonStyle
