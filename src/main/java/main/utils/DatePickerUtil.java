/*
 * Opens a date picker preset to the date already in a TextView if it parses, otherwise today, and
 * writes the chosen date back into that TextView.
 */
package main.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择：选中的日期以 yyyy-MM-dd 写入 TextView
 */
public class DatePickerUtil {

    public static void chooseDate(Context context, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        // 已选过日期时从该日期开始
        String text = textView.getText().toString();
        if (!TextUtils.isEmpty(text) && text.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] parts = text.split("-");
            // Calendar months start at 0, so the text's month is lowered by one here and the
            // picker's month raised by one on output; picker month 4 is written as 05.
            calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                textView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
