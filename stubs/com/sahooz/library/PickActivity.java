// Stand-in for the sahooz country-picker library: a list of a few countries; a tap returns
// RESULT_OK with the chosen country as the "country" extra.
package com.sahooz.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PickActivity extends Activity {
    /**
     * Only these five countries are offered, with no search or flags, while the library's picker
     * lists every country.
     */
    private static List<Country> countries() {
        return Locale.getDefault().getLanguage().equals("zh")
            ? Arrays.asList(new Country(86, "中国"), new Country(852, "中国香港"), new Country(1, "美国"), new Country(44, "英国"), new Country(81, "日本"))
            : Arrays.asList(new Country(86, "China"), new Country(852, "Hong Kong"), new Country(1, "United States"), new Country(44, "United Kingdom"), new Country(81, "Japan"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Country> all = countries();
        ListView list = new ListView(this);
        String[] rows = new String[all.size()];
        for (int i = 0; i < rows.length; i++) rows[i] = all.get(i).name + "  " + all.get(i).codeStr;
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("country", all.get(position).toJson()));
            finish();
        });
        setContentView(list);
    }
}
