/*
 * Base fragment that inflates a subclass layout, binds ButterKnife views into it, then calls
 * initView and initData in that order. fetchData runs from onResume, but only on the first resume
 * of each fragment instance, because isLoaded is set after the first call and never cleared.
 */
package ralrorix.com.gongjiao.Base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class LazyLoadFragment extends Fragment {

    private boolean isLoaded;

    protected abstract int getLayoutResourceId();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void fetchData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResourceId(), container, false);
        // Binding comes before initView and initData so that both can use the bound view fields.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // By the first onResume, onCreateView has already run, so fetchData can use the bound
        // views.
        if (!isLoaded)
            fetchData();
        isLoaded = true;
    }

    public int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(id);
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
