// Stand-in for the ad network SDK's native template styling (see MobileAds): plain holders of the
// colours and sizes that NativeBannerView applies.
package com.yandex.mobile.ads.nativeads.template.appearance

class TextAppearance(val textColor: Int, val textSize: Float) {
    class Builder {
        private var color = 0
        private var size = 14f
        fun setTextColor(color: Int) = apply { this.color = color }
        fun setTextSize(size: Float) = apply { this.size = size }
        fun build() = TextAppearance(color, size)
    }
}

class ButtonAppearance(val textAppearance: TextAppearance?, val normalColor: Int, val pressedColor: Int, val borderWidth: Float) {
    class Builder {
        private var text: TextAppearance? = null
        private var normal = 0
        private var pressed = 0
        private var border = 0f
        fun setTextAppearance(text: TextAppearance) = apply { this.text = text }
        fun setNormalColor(color: Int) = apply { normal = color }
        fun setPressedColor(color: Int) = apply { pressed = color }
        fun setBorderWidth(width: Float) = apply { border = width }
        fun build() = ButtonAppearance(text, normal, pressed, border)
    }
}

class NativeTemplateAppearance(val callToAction: ButtonAppearance?) {
    class Builder {
        private var callToAction: ButtonAppearance? = null
        fun withCallToActionAppearance(appearance: ButtonAppearance) = apply { callToAction = appearance }
        fun build() = NativeTemplateAppearance(callToAction)
    }
}
