/*
 * Watches a TextInputLayout's edit text and shows a custom close end icon only while the field
 * holds text.
 */
package textfield

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.lotto.ActionClickListener
import com.crispysoft.travel.cambodia.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Gives a text field a clear icon that shows while the field holds text; clicking it empties the
 * field.
 */
class ClearTextIconDelegate(val layout: TextInputLayout) : TextWatcher {
    @JvmField
    val editText: EditText? = layout.editText

    init {
        // The custom mode is set first, and the drawable and click listener set after it belong to
        // that custom icon.
        layout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        layout.setEndIconDrawable(R.drawable.icon_close)
        layout.setEndIconOnClickListener(ActionClickListener(2, this))
        editText?.addTextChangedListener(this)
        // Called once here so a field that already holds text starts with the icon shown.
        refreshIconState()
    }

    fun refreshIconState() {
        // A layout with no EditText counts as empty, so the icon stays hidden.
        layout.isEndIconVisible = !editText?.text.isNullOrEmpty()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = refreshIconState()
}
