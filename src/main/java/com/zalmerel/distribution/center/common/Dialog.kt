/*
 * Builds and shows Android alert dialogs and hands the user's answer back through an ICallback.
 * Each helper sets up an AlertDialog.Builder or a DatePickerDialog, wires its button listeners and
 * shows it at once. Nothing is returned, so results arrive only when a button is pressed. Text
 * forms pass the typed string, yes/no prompts pass a fixed word, choice lists pass a selected
 * index and the date picker passes a map of two dates. A null callback drops the answer.
 */
package com.zalmerel.distribution.center.common

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.widget.EditText
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.view.impl.ICallback
import java.util.Calendar

/**
 *
 * Dialog Util.
 */

class Dialog {

    companion object {

        /**
         *
         * Show form dialog.
         *
         * @param context: Context.
         * @param title: String
         * @param hint: String
         * @param callback: ICallback?
         * */
        @JvmStatic
        fun showForm(context: Context, title: String, hint: String,
                        callback: ICallback?) {

            val builder = AlertDialog.Builder(context)
            builder.setTitle(title)

            val inflater = LayoutInflater.from(context)
            // Inflated with a null parent and attachToRoot false, so the dialog takes the view
            // through setView.
            val viewInflated = inflater.inflate(R.layout.layout_text_input, null, false)
            viewInflated.findViewById<EditText>(R.id.input).hint = hint
            builder.setView(viewInflated)

            builder.setPositiveButton("Aceptar") {
                // The text is read after dismissing, from the captured view, and may be an empty
                // string.
                dialog, which -> dialog.dismiss()
                val value = viewInflated.findViewById<EditText>(R.id.input).text.toString()
                callback?.callback(value)
            }

            // Cancel only closes the dialog; the callback is never invoked on this path.
            builder.setNegativeButton("Cancelar") {
                dialog, which -> dialog.cancel()
            }

            builder.show()

        }

        /**
         *
         * Show form dialog.
         *
         * @param context: Context.
         * @param title: String
         * @param hint: String
         * @param callback: ICallback?
         * */
        @JvmStatic
        fun showFormNumber(context: Context, title: String, hint: String,
                     callback: ICallback?) {

            val builder = AlertDialog.Builder(context, R.style.MyDialogTheme)
            builder.setTitle(title)

            val inflater = LayoutInflater.from(context)
            val viewInflated = inflater.inflate(R.layout.layout_text_input, null, false)
            viewInflated.findViewById<EditText>(R.id.input).hint = hint
            // Limits the keyboard to digits, but the callback still receives a String, possibly
            // empty.
            viewInflated.findViewById<EditText>(R.id.input).inputType = InputType.TYPE_CLASS_NUMBER
            builder.setView(viewInflated)

            builder.setPositiveButton("Aceptar") {
                    dialog, which -> dialog.dismiss()
                val value = viewInflated.findViewById<EditText>(R.id.input).text.toString()
                callback?.callback(value)
            }

            builder.setNegativeButton("Cancelar") {
                    dialog, which -> dialog.cancel()
            }

            builder.show()

            // Runs after show(), so the field is focused in the dialog that is already displayed.
            viewInflated.findViewById<EditText>(R.id.input).requestFocus()

        }

        /**
         *
         * Show dialog.
         *
         * @param context: Context.
         * @param callback: ICallback?
         * @param ask: String.
         * */
        @JvmStatic
        fun showDialogAsk(context: Context, callback: ICallback?, ask: String,
                          positiveButton: String, negativeButton: String,
                          cancelable: Boolean = true) {

            val btnDialog = AlertDialog.Builder(context).setTitle(R.string.app_name)
                .setMessage(ask)

            // Each button is added only when its label is non-empty. Note that this negative
            // button reports "view", not "no".
            if (negativeButton.isNotEmpty()) {
                btnDialog.setNegativeButton(negativeButton) { dialog, _ ->
                    dialog.dismiss()
                    callback?.callback("view")
                }
            }

            if (positiveButton.isNotEmpty()) {
                btnDialog.setPositiveButton(positiveButton) { dialog, _ ->
                    dialog.dismiss()
                        callback?.callback("yes")
                }
            }

            // With cancelable false, back presses and outside touches do not close the dialog, so
            // only a button can close it.
            btnDialog.setCancelable(cancelable)

            btnDialog.show()

        }

        @JvmStatic
        fun showDialogAsk(context: Context, callback: ICallback?, ask: String) {

            // Fixed yes/no prompt using the platform string resources; it replies "no" or "yes".
            AlertDialog.Builder(context).setTitle(R.string.app_name)
                .setMessage(ask)
                .setNegativeButton(android.R.string.no) { dialog, _ ->
                    dialog.dismiss()
                    callback?.callback("no")
                }
                .setPositiveButton(android.R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                    callback?.callback("yes")
                }.show()

        }

        @JvmStatic
        fun showDate(context: Context, callback: ICallback?) {

            // The picker opens on the current year, month and day.
            val mcurrentDate =  Calendar.getInstance()
            val mYear = mcurrentDate.get(Calendar.YEAR)
            val mMonth = mcurrentDate.get(Calendar.MONTH)
            val mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH)

            val mDatePicker = DatePickerDialog(context,
                    { _, selectedYear, selectedMonth, selectedDay ->
                        val month = selectedMonth + 1
                        val format = "yyyy/MM/dd"
                        // Calendar months are zero-based, so selectedMonth 8 becomes 9 and is
                        // written as "09" to fit the yyyy/MM/dd pattern passed to the parser.
                        var date = if (month < 10) "$selectedYear/0$month/$selectedDay" else
                            "$selectedYear/$month/$selectedDay"

                        // The parsed date goes through Utils.startDate, and toDate is derived from
                        // that result by Utils.endDate.
                        val fromDate = Utils.startDate(Utils
                            .convertStringToDate(format, date))
                        val toDate = Utils.endDate(fromDate)

                        // The callback receives a HashMap with keys "from" and "to", not a String.
                        val dates = hashMapOf("from" to fromDate, "to" to toDate)

                        callback?.callback(dates) }, mYear, mMonth, mDay)

            mDatePicker.show()
        }

        @JvmStatic
        fun showSingleSelection(context: Context, title: String, callback: ICallback?) {
            // Captured by the click listener and updated on each tap. It starts at 0, so the first
            // item is preselected and is sent if the user confirms without tapping.
            var option = 0
            var builder = AlertDialog
                .Builder(context, R.style.MyDialogTheme)
            builder.setTitle(title)
            builder.setSingleChoiceItems(arrayOf("Documento unificado", "Documentos individuales"), option) { _, which ->
                option = which
            }
            // Passes the index, 0 or 1, not the item label.
            builder.setPositiveButton(android.R.string.yes) { dialog, _ ->
                dialog.dismiss()
                callback?.callback(option)
            }
            builder.setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }
            builder.create().show()
        }

        @JvmStatic
        fun showSingleSelection(context: Context, title: String, items: List<String>,  callback: ICallback?, option: Int = 0) {
            // Same pattern with the caller's items. Option is the preselected index, and it is
            // what gets sent if no other item is tapped.
            var optionSelected = option
            var builder = AlertDialog
                .Builder(context, R.style.MyDialogTheme)
            builder.setTitle(title)
            builder.setSingleChoiceItems(items.toTypedArray(), optionSelected) { _, which ->
                optionSelected = which
            }
            builder.setPositiveButton(android.R.string.yes) { dialog, _ ->
                dialog.dismiss()
                callback?.callback(optionSelected)
            }
            // Declining passes nothing back to the callback.
            builder.setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }
            builder.create().show()
        }

    }
}
