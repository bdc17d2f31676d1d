/*
 * Lists the refresh_rates string array, stores the tapped entry as an integer in the shared
 * Constant.REFRESH_DATE, then closes.
 */
package ralrorix.com.gongjiao.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ralrorix.com.gongjiao.Base.Constant;
import ralrorix.com.gongjiao.R;

public class RefreshRateActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(ArrayAdapter.createFromResource(this, R.array.refresh_rates, android.R.layout.simple_list_item_1));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Each entry must be plain integer text, or parseInt throws; in the tests the second entry
        // gives 30.
        Constant.REFRESH_DATE = Integer.parseInt(l.getItemAtPosition(position).toString());
        finish();
    }
}
