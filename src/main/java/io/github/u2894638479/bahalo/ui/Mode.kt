package io.github.u2894638479.bahalo.ui

private enum class Mode {
    RGBA_TEXT,
    RGBA_SLIDER,
    RGBAHSV_SLIDER,
    RGBAHSV_SLIDER_MAX,
}
