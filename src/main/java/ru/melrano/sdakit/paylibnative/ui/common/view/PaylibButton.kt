/*
 * A rounded LinearLayout button that shows a label and an optional icon, styled from a
 * PaylibButtonStyle. Every style goes through StyleMapper, which supplies a background color, a
 * text color, an icon and optional text. The style setter applies these at once. animateStyle
 * cross-fades the icon and text and blends both colors over the same 500 ms. The private
 * backgroundColor and textColor fields hold the last fully applied colors, so the next animation
 * starts from them. Listeners write the target values back when each animation ends. init reads
 * the style, text and enabled flag from XML attributes and then sets the size, ripple foreground
 * and outline clipping.
 */
package ru.melrano.sdakit.paylibnative.ui.common.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.pedometer.nogps.R

import ru.melrano.sdakit.paylibnative.ui.R.styleable
import ru.melrano.sdakit.paylibnative.ui.databinding.PaylibButtonBinding
import ru.melrano.sdakit.paylibdesign.views.buttons.PaylibButtonStyle

public class PaylibButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * Shared by the style setter and animateStyle, so both paths turn a style into the same
     * colors, icon and text.
     */
    private val styleMapper = StyleMapper(context)

    /**
     * Initialized before init runs, so binding.textView and binding.icon already exist when init
     * triggers the text and style setters.
     */
    private val binding = PaylibButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The label is held here and in the TextView. TextListener assigns it after a fade-out, so it
     * always goes through this setter.
     */
    internal var text: CharSequence? = null
        set(value) {
            binding.textView.text = value
            field = value
        }
    /**
     * These hold the last color set through setCustomBackgroundColor and setTextColor. They are
     * not changed by per-frame animation updates, so they stay at the start value until the
     * animation's end listener stores the target.
     */
    private var backgroundColor: Int = Color.WHITE
    private var textColor: Int = Color.WHITE

    /**
     * The initializer writes the field without running the setter, so nothing is drawn from
     * DefaultStyle(null) until init assigns a style.
     */
    internal var style: PaylibButtonStyle = PaylibButtonStyle.DefaultStyle(null)
        set(value) {
            val uiStyle = styleMapper.map(value)
            setCustomBackgroundColor(uiStyle.backgroundColor)
            setTextColor(uiStyle.textColor)
            setIcon(uiStyle.icon)
            // A style with null text keeps the current label. For example, switching to a style
            // without text leaves "Pay" as it was.
            uiStyle.text?.let {
                text = it
            }
            field = value
        }

    /**
     * Sets the View's own enabled state, which disables clicks, and dims the whole button, icon
     * and label included, to 40% opacity.
     */
    internal var enabled: Boolean = true
        set(value) {
            setEnabled(value)
            alpha = if (value) 1f else DISABLED_BUTTON_ALPHA
            field = value
        }

    private fun setCustomBackgroundColor(@ColorInt color: Int) {
        setBackgroundColor(color)
        backgroundColor = color
    }

    private fun setIcon(icon: Drawable?) {
        binding.icon.setImageDrawable(icon)
        // GONE rather than INVISIBLE, so a button without an icon takes no space for it in the
        // row.
        binding.icon.visibility = if (icon != null) View.VISIBLE else View.GONE
    }

    private fun setTextColor(@ColorInt color: Int) {
        binding.textView.setTextColor(color)
        textColor = color
    }

    init {
        // Style, text and enabled come only from the view's XML attributes, because the default
        // style attribute and default style resource are both 0.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            styleable.PaylibButton,
            0,
            0
        )
        try {
            val styleName = attributes.getInt(
                styleable.PaylibButton_paylib_button_style,
                DEFAULT_STYLE_INDEX
            )
            // Attribute values 1 to 4 pick the named styles. Value 0, the default, and any
            // unrecognized value fall back to DefaultStyle(null).
            style = when (styleName) {
                SOLID_STYLE_INDEX -> PaylibButtonStyle.SolidStyle()
                BORDER_STYLE_INDEX -> PaylibButtonStyle.BorderStyle
                OUTLINE_STYLE_INDEX -> PaylibButtonStyle.OutlineStyle
                MINIMAL_STYLE_INDEX -> PaylibButtonStyle.MinimalStyle
                else -> PaylibButtonStyle.DefaultStyle(null)
            }
            // This runs after the style assignment, so XML text replaces any text the style
            // supplied. A missing android:text becomes an empty string, not null.
            text = attributes.getString(styleable.PaylibButton_android_text).orEmpty()
            enabled = attributes.getBoolean(styleable.PaylibButton_android_enabled, true)
        } finally {
            // The TypedArray is recycled even if reading or applying an attribute throws.
            attributes.recycle()
        }

        minimumHeight = context.resources.getDimensionPixelSize(
            R.dimen.paylib_native_button_fixed_height
        )
        gravity = Gravity.CENTER

        val cornerRadius =
            context.resources.getDimensionPixelSize(R.dimen.paylib_native_payment_button_corner_radius)
        val outValue = TypedValue()
        // resolveRefs is true, so outValue.resourceId is the drawable behind
        // selectableItemBackground. That drawable becomes the touch feedback drawn over the solid
        // background color.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        foreground = ContextCompat.getDrawable(context, outValue.resourceId)

        // The outline clips both the background color and the foreground ripple to rounded
        // corners. Without clipToOutline they would only be used for the shadow shape.
        outlineProvider = RoundOutlineProvider(cornerRadius)
        clipToOutline = true
    }

    /**
     * This changes the visuals only. It does not assign the style property, so style keeps its
     * previous value after the animation. Several animators start independently, and calling this
     * again while they run starts a new set alongside the old one.
     */
    public fun animateStyle(style: PaylibButtonStyle) {
        val uiStyle = styleMapper.map(style)

        val iconAnimatorSet = AnimatorSet()
        val firstHideIconAnimator = ObjectAnimator.ofFloat(
            binding.icon,
            View.ALPHA,
            1f,
            0f
        ).apply {
            // The icon is swapped when the fade-out ends, at alpha 0, so the change is hidden. A
            // null icon makes the view GONE, so the fade-in that follows shows nothing.
            addListener(IconListener(this@PaylibButton, uiStyle.icon))
            duration = RUN_ICON_ANIMATION_DURATION
        }

        val secondShowIconAnimator = ObjectAnimator.ofFloat(
            binding.icon,
            View.ALPHA,
            0f,
            1f
        ).apply {
            duration = RUN_ICON_ANIMATION_DURATION
        }
        // 250 ms out plus 250 ms in gives 500 ms, matching RUN_COLOR_ANIMATION_DURATION, so the
        // icon and the colors finish together.
        iconAnimatorSet.playSequentially(
            firstHideIconAnimator,
            secondShowIconAnimator
        )
        iconAnimatorSet.start()

        // The label is faded only when the new style supplies text. Otherwise it keeps its text
        // and alpha while only its color animates.
        uiStyle.text?.let {
            val textAnimatorSet = AnimatorSet()
            val firstHideTextAnimator = ObjectAnimator.ofFloat(
                binding.textView,
                View.ALPHA,
                1f,
                0f
            ).apply {
                addListener(TextListener(this@PaylibButton, uiStyle.text))
                duration = RUN_TEXT_ANIMATION_DURATION
            }

            val secondShowTextAnimator = ObjectAnimator.ofFloat(
                binding.textView,
                View.ALPHA,
                0f,
                1f
            ).apply {
                duration = RUN_TEXT_ANIMATION_DURATION
            }
            textAnimatorSet.playSequentially(
                firstHideTextAnimator,
                secondShowTextAnimator
            )
            textAnimatorSet.start()
        }
        // This animates from the stored textColor, not the TextView's current color. An animation
        // started mid-way through another therefore jumps back to the last fully applied color
        // before blending.
        val textColorAnimator =
            ValueAnimator().apply {
                setIntValues(
                    textColor,
                    uiStyle.textColor
                )
                setEvaluator(ArgbEvaluator())
                duration = RUN_COLOR_ANIMATION_DURATION
                // Each frame sets the color directly on the view, bypassing setTextColor, so the
                // stored textColor is not updated until TextColorListener runs.
                addUpdateListener {
                    binding.textView.setTextColor(
                        it.animatedValue as Int
                    )
                }
                addListener(
                    TextColorListener(
                        this@PaylibButton,
                        uiStyle.textColor
                    )
                )
            }
        textColorAnimator.start()

        val backgroundColorAnimator =
            ValueAnimator().apply {
                setIntValues(
                    backgroundColor,
                    uiStyle.backgroundColor
                )
                setEvaluator(ArgbEvaluator())
                duration = RUN_COLOR_ANIMATION_DURATION
                // This calls View.setBackgroundColor directly, so backgroundColor keeps the start
                // color until BackgroundColorListener stores the target.
                addUpdateListener { setBackgroundColor(it.animatedValue as Int) }
                addListener(
                    BackgroundColorListener(
                        this@PaylibButton,
                        uiStyle.backgroundColor
                    )
                )
            }
        backgroundColorAnimator.start()
    }

    /**
     * These four nested listeners act only in onAnimationEnd. Android also calls onAnimationEnd
     * after cancel(), so a cancelled animation still commits its target icon, text or color.
     */
    private class IconListener(
        private val button: PaylibButton,
        private val icon: Drawable?
    ) : Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            button.setIcon(icon)
        }

        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    private class TextListener(
        private val button: PaylibButton,
        private val text: CharSequence?
    ) : Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            button.text = text
        }

        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    private class BackgroundColorListener(
        private val button: PaylibButton,
        @ColorInt
        private val color: Int
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            button.setCustomBackgroundColor(color)
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    private class TextColorListener(
        private val button: PaylibButton,
        @ColorInt
        private val color: Int
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            button.setTextColor(color)
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    /**
     * The icon and text halves are 250 ms each, adding up to the 500 ms color blend.
     */
    private companion object {
        const val RUN_COLOR_ANIMATION_DURATION = 500L
        const val RUN_ICON_ANIMATION_DURATION = 250L
        const val RUN_TEXT_ANIMATION_DURATION = 250L

        /**
         * These are integer values of the paylib_button_style attribute, read in init.
         */
        const val DEFAULT_STYLE_INDEX = 0
        const val SOLID_STYLE_INDEX = 1
        const val BORDER_STYLE_INDEX = 2
        const val OUTLINE_STYLE_INDEX = 3
        const val MINIMAL_STYLE_INDEX = 4

        /**
         * This is the alpha applied while enabled is false. It restores to 1f when enabled becomes
         * true again.
         */
        const val DISABLED_BUTTON_ALPHA = 0.4f
    }

    /**
     * Produces a rounded rectangle covering the whole view with the given corner radius in pixels.
     */
    private class RoundOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // The outline is built from the view's current size each time it is computed. A null
            // view gives a 0 by 0 rectangle, and a null outline is skipped.
            val width = view?.width ?: 0
            val height = view?.height ?: 0
            outline?.setRoundRect(0, 0, width, height, radius.toFloat())
        }
    }
}
