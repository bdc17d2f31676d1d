/*
 * Activity with no layout of its own: it fills the platform content container with a new
 * MineFragment inside a fragment transaction.
 */
package ralrorix.com.gongjiao.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ralrorix.com.gongjiao.fragment.MineFragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commit();
    }
}
