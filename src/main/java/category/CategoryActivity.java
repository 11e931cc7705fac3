/*
 * Shows a full-screen pager of categories. The activity places a CategoryFragment in the content
 * area, and that fragment builds a ViewPager2 in code. The pager's adapter makes one TitleFragment
 * per page from that page's title. The title reaches the page only through its arguments Bundle
 * under the key "title", so it is still there when the system recreates the fragment.
 */
package category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The launcher screen: the theme-category pager.
 */
public final class CategoryActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding another here would stack a second pager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new CategoryFragment())
                    .commit();
        }
    }

    /**
     * Holds the pager, one page a category.
     */
    public static final class CategoryFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ViewPager2 pager = new ViewPager2(requireContext());
            pager.setAdapter(new CategoryPagerAdapter(this,
                    (position, title) -> TitleFragment.create(title)));
            return pager;
        }
    }

    /**
     * One category page, showing its title.
     */
    public static final class TitleFragment extends Fragment {
        /**
         * The title goes into arguments rather than a field because a recreated fragment is built
         * with the no-argument constructor, and only its arguments are kept.
         */
        static TitleFragment create(String title) {
            Bundle args = new Bundle();
            args.putString("title", title);
            TitleFragment fragment = new TitleFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(requireContext());
            // requireArguments throws if the fragment was made without create, so pages must come
            // from create.
            view.setText(requireArguments().getString("title"));
            return view;
        }
    }
}
