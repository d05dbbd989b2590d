/*
 * Builds a color editor widget in the UI DSL. ColorEdit lays out a column whose body depends on a
 * Mode picked by a button in its top row. Every control reads the current color through the given
 * StableRW property and writes back a new Color with one channel changed, so that property is the
 * only state the controls share. The slider helpers wrap a channel getter and setter in an
 * inverted StableRW, while colorByteField edits one UByte channel as text.
 */
package io.github.u2894638479.bahalo.ui

import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.context.scaled
import io.github.u2894638479.kotlinmcui.dsl.local
import io.github.u2894638479.kotlinmcui.dsl.decorator.clickable
import io.github.u2894638479.kotlinmcui.dsl.ui.ColorRect
import io.github.u2894638479.kotlinmcui.dsl.ui.Column
import io.github.u2894638479.kotlinmcui.dsl.ui.EditableText
import io.github.u2894638479.kotlinmcui.dsl.ui.Row
import io.github.u2894638479.kotlinmcui.dsl.ui.ScrollBar
import io.github.u2894638479.kotlinmcui.dsl.ui.ScrollableRow
import io.github.u2894638479.kotlinmcui.dsl.ui.Slider
import io.github.u2894638479.kotlinmcui.dsl.ui.Spacer
import io.github.u2894638479.kotlinmcui.dsl.ui.TextAutoFold
import io.github.u2894638479.kotlinmcui.dsl.ui.TextFlatten
import io.github.u2894638479.kotlinmcui.dsl.ui.editBoxBackground
import io.github.u2894638479.kotlinmcui.math.Axis
import io.github.u2894638479.kotlinmcui.math.Color
import io.github.u2894638479.kotlinmcui.math.Scroller
import io.github.u2894638479.kotlinmcui.modifier.Modifier
import io.github.u2894638479.kotlinmcui.modifier.height
import io.github.u2894638479.kotlinmcui.modifier.minHeight
import io.github.u2894638479.kotlinmcui.modifier.minWidth
import io.github.u2894638479.kotlinmcui.modifier.padding
import io.github.u2894638479.kotlinmcui.modifier.weight
import io.github.u2894638479.kotlinmcui.modifier.width
import io.github.u2894638479.kotlinmcui.prop.StableRW
import io.github.u2894638479.kotlinmcui.prop.getValue
import io.github.u2894638479.kotlinmcui.prop.setValue
import io.github.u2894638479.kotlinmcui.utils.Config

/**
 * Layouts ColorEdit can show; the when at the body's end maps each constant to its own set of
 * controls.
 */
enum class Mode { RGBAHSV_SLIDER , RGBA_SLIDER , RGBA_TEXT , RGBAHSV_SLIDER_MAX , }

context(ctx : DslContext)
fun ColorEdit(
    modifier: Modifier = Modifier,
    property: StableRW<Color>,
    id: Any,
) = Column(
    id = id,
    modifier = modifier
) {
    // Reads and writes go through the caller's property, so each setter below rebuilds the whole
    // Color from the latest value and changes only one channel.
    var color by property

    // Held with local and starting at RGBAHSV_SLIDER; the EnumButton below is given this state and
    // the when picks the layout from it.
    val mode = local { Mode.RGBAHSV_SLIDER }
    Row{
        // A weight of Double.MAX_VALUE lets the spacer take the row's free width, so the mode
        // button sits at the row's end.
        Spacer(Modifier.weight(Double.MAX_VALUE)) {}
        Config.EnumButton(mode, "mode") {}
    }

    when(mode.value){
        Mode.RGBAHSV_SLIDER -> {
            // Scroll position of the compact slider row, shared with the ScrollBar below so both
            // stay in step.
            val horizontal = local { Scroller.empty }
            ScrollableRow(Modifier, scroller = horizontal) {
                ColorRect(
                    modifier = Modifier
                        .minWidth(20.scaled)
                        .minHeight(40.scaled)
                        .padding(1.scaled),
                    color = color
                ) {}
                colorSliderVertical("r", { color.rDouble }) { color = color.change(r = it) }
                colorSliderVertical("g", { color.gDouble }) { color = color.change(g = it) }
                colorSliderVertical("b", { color.bDouble }) { color = color.change(b = it) }
                colorSliderVertical("a", { color.aDouble }) { color = color.change(a = it) }
                // Hue, saturation and value go through changeHSV rather than change, so one HSV
                // component is replaced and the RGB channels follow.
                colorSliderVertical("h", { color.hDouble }) { color = color.changeHSV(h = it) }
                colorSliderVertical("s", { color.sDouble }) { color = color.changeHSV(s = it) }
                colorSliderVertical("v", { color.vDouble }) { color = color.changeHSV(v = it) }
            }
            // The bar is drawn only when the row's content is wider than its space, so a wide
            // layout shows no empty scroll bar.
            if(horizontal.value.isScrollable())
            ScrollBar(
                modifier = Modifier.height(10.scaled),
                property = horizontal,
                axis = Axis.Horizontal
            ) {}
        }
        Mode.RGBA_SLIDER -> {
            ColorRect(
                modifier = Modifier
                    .minHeight(20.scaled)
                    .padding(1.scaled),
                color = color
            ) {}
            // The label shows the raw channel byte, for example "r: 128", while the slider itself
            // moves the 0..1 double of the same channel.
            colorSliderWithText("r", color.r.toString(), { color.rDouble }) { color = color.change(r = it) }
            colorSliderWithText("g", color.g.toString(), { color.gDouble }) { color = color.change(g = it) }
            colorSliderWithText("b", color.b.toString(), { color.bDouble }) { color = color.change(b = it) }
            colorSliderWithText("a", color.a.toString(), { color.aDouble }) { color = color.change(a = it) }
        }
        Mode.RGBA_TEXT -> {
            ColorRect(
                modifier = Modifier
                    .height(20.scaled)
                    .padding(1.scaled),
                color = color
            ) {}
            Row{
                // Four byte fields share one Row, giving a compact text entry for r, g, b and a.
                colorByteField("r", { color.r }) { color = color.change(r = it) }
                colorByteField("g", { color.g }) { color = color.change(g = it) }
                colorByteField("b", { color.b }) { color = color.change(b = it) }
                colorByteField("a", { color.a }) { color = color.change(a = it) }
            }
        }
        Mode.RGBAHSV_SLIDER_MAX -> {
            ColorRect(
                modifier = Modifier
                    .height(20.scaled)
                    .padding(1.scaled),
                color = color
            ) {}
            colorSliderWithText("r", color.r.toString(), { color.rDouble }) { color = color.change(r = it) }
            colorSliderWithText("g", color.g.toString(), { color.gDouble }) { color = color.change(g = it) }
            colorSliderWithText("b", color.b.toString(), { color.bDouble }) { color = color.change(b = it) }
            colorSliderWithText("a", color.a.toString(), { color.aDouble }) { color = color.change(a = it) }
            // HSV components are shown with three decimals, for example h 0.5 becomes "h: 0.500".
            colorSliderWithText("h", String.format("%.3f", color.h), { color.hDouble }) { color = color.changeHSV(h = it) }
            colorSliderWithText("s", String.format("%.3f", color.s), { color.sDouble }) { color = color.changeHSV(s = it) }
            colorSliderWithText("v", String.format("%.3f", color.v), { color.vDouble }) { color = color.changeHSV(v = it) }
        }
    }
}

context(_ : DslContext)
/**
 * Horizontal slider with a text label, used by the two full-width modes. The text also serves as
 * the slider id, so channel names must stay unique within one editor.
 */
private fun colorSliderWithText(
    text : String ,
    value : String ,
    get : () -> Double ,
    set : (Double) -> Unit ,
) = Slider(
    modifier = Modifier.height(20.scaled).padding(1.scaled),
    axis = Axis.Horizontal,
    // the slider value is stored inverted
    property = object: StableRW<Double> {
        // Example: a channel at 0.25 puts the slider at 0.75, and dragging to 0.75 calls set with
        // 0.25, so slider and channel always sum to 1.
        override var value: Double
            get() = 1 - get()
            set(value) = set(1 - value)
    },
    id = text
) {
    TextAutoFold { "$text: $value".emit() }
}

context(_ : DslContext)
/**
 * Narrow vertical slider for the scrolling row. It applies the same inversion as
 * colorSliderWithText, so a higher channel value gives a lower slider value.
 */
private fun colorSliderVertical(
    text : String ,
    get : () -> Double ,
    set : (Double) -> Unit ,
) = Slider(
    modifier = Modifier.width(20.scaled).padding(1.scaled),
    axis = Axis.Vertical,
    // the slider value is stored inverted
    property = object: StableRW<Double> {
        override var value: Double
            get() = 1 - get()
            set(value) = set(1 - value)
    },
    id = text
) {
    TextAutoFold { text.emit() }
}

context(_ : DslContext)
/**
 * One labelled text box for a single byte channel. The id is the channel name, and all text state
 * and writes go through ColorByteFieldText, which receives the setter and getter.
 */
private fun colorByteField(
    text : String ,
    get : () -> UByte ,
    set : (UByte) -> Unit ,
) = Row(
    modifier = Modifier.padding(3.scaled)
) {
    // Colon-suffixed label, for example "r:", placed before the editable field in the same row.
    TextFlatten { "$text:".emit() }
    EditableText(
        modifier = Modifier.padding(2.scaled) ,
        stateProperty = ColorByteFieldText(set , get),
        id = text
    )
}.editBoxBackground().clickable { }
