package com.rennovex.matchup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.rennovex.matchup.bean.CompanyAddressEntity;
import com.rennovex.matchup.widget.ChoiceView;

import java.util.List;

/**
 * The ArrayAdapter gets the same list as the field, so its count matches the rows built here.
 */
public class CompanyAddressAdapter extends ArrayAdapter<CompanyAddressEntity> {
    private Context context;
    private List<CompanyAddressEntity> addresses;

    public CompanyAddressAdapter(Context context, int resource, List<CompanyAddressEntity> addresses) {
        super(context, resource, addresses);
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceView choiceView;
        // Rows are built in code as ChoiceView, so a recycled view is always one.
        if(convertView == null){
            choiceView = new ChoiceView(context);
        }else{
            choiceView = (ChoiceView) convertView;
        }
        choiceView.setAddressText(addresses.get(position).getAddressMark());
        choiceView.setNameText(addresses.get(position).getAddressStr());
        return choiceView;
    }
}
