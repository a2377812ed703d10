/*
 * Popup with a wheel of fifty labels, "1年" to "50年", that reports each scroll to a
 * YearSelectListener; Done only closes it. The wheel's values are indexes 0 to 49 into the label
 * list. The divider drawable is swapped through reflection.
 */
package com.rennovex.matchup.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rennovex.matchup.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class YearPickerDialog extends Dialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {
	
	public interface YearSelectListener {
		public void onYearSelected(String year);
	}

	private Context context;
	private ArrayList<String> years = new ArrayList<String>();
	public YearSelectListener listener;

	private NumberPicker wheel;
	private TextView doneButton;


	public YearPickerDialog(Context context) {
		super(context, R.style.CustomProgressDialog);

		this.context = context;

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_option_year_view, null);
		this.setContentView(view);
		this.setCanceledOnTouchOutside(false);
		
		doneButton = (TextView) findViewById(R.id.option_year_done);
		doneButton.setOnClickListener(this);

		
		// Label i+1 sits at index i, which is also the wheel value, so value 4 shows "5年".
		for (int i = 1; i <= 50; i++) {
			years.add("" + i + "年");
		}
		
		String[] yearLabels = years.toArray(new String[years.size()]);

		wheel = (NumberPicker) findViewById(R.id.option_year_wheel);
		wheel.setOnValueChangedListener(this);
		wheel.setDisplayedValues(yearLabels);
		wheel.setMinValue(0);
		wheel.setMaxValue(years.size() - 1);
		// setValue does not notify listeners, so nothing is reported until the user scrolls.
		wheel.setValue(0);

		hideDivider(wheel);
	}

	// 底部分割线
	private void hideDivider(NumberPicker picker) {

		// Looks up NumberPicker's private divider field by name and replaces it with a solid grey
		// drawable. If no field has that name, the loop ends and the divider is left as it is.
		// Failures while setting the field are only printed.
		Field[] fields = NumberPicker.class.getDeclaredFields();
		for (Field field : fields) {
			if (field.getName().equals("mSelectionDivider")) {
				field.setAccessible(true);
				try {
					field.set(picker, new ColorDrawable(context.getResources().getColor(R.color.grey)));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}
	
	
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// listener must be set before the wheel is scrolled, because it is called here without a
		// check.
		listener.onYearSelected(years.get(newVal));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.option_year_done:
			this.dismiss();
			break;
		}
	}
	
	public void setListener(YearSelectListener listener){
		this.listener = listener;
	}
	
}
