/*
 * Supplies a ViewPager2 with one fragment page per category, building each page by passing its
 * position and title to a caller-supplied factory. The constructor reads ten localized titles from
 * the hosting fragment in a fixed order. That list alone sets both the page count and the title
 * each created page receives.
 */
package category;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ikeyboard.theme.girlish.kitty.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryPagerAdapter extends FragmentStateAdapter {
    /**
     * Called once for each page ViewPager2 creates. It gets the page index and the title at that
     * index, and must return a new Fragment.
     */
    public final Function2<Integer, String, Fragment> factory;
    /**
     * The index of each title is its page position, fixed by the order of the adds in the
     * constructor below.
     */
    public final ArrayList<String> titles;

    public CategoryPagerAdapter(Fragment fragment, Function2<? super Integer, ? super String, ? extends Fragment> factory) {
        super(fragment);

        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(factory, "factory");

        // The wildcard-typed parameter is narrowed with an unchecked cast so that invoke can be
        // called with Integer and String arguments.
        this.factory = (Function2<Integer, String, Fragment>) factory;
        titles = new ArrayList<>();

        // The order of these adds is the tab order. The "for you" title is position 0, love is
        // position 1, and festival is position 9.
        String title = fragment.getString(R.string.title_category_foryou);
        Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.title_category_foryou)");
        titles.add(title);

        title = fragment.getString(R.string.title_love);
        Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.title_love)");
        titles.add(title);

        title = fragment.getString(R.string.title_cool);
        Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.title_cool)");
        titles.add(title);

        title = fragment.getString(R.string.title_cute);
        Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.title_cute)");
        titles.add(title);

        title = fragment.getString(R.string.title_neon);
        Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.title_neon)");
        titles.add(title);

        title = fragment.getString(R.string.title_aesthetic);
        Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.title_aesthetic)");
        titles.add(title);

        title = fragment.getString(R.string.title_super_theme);
        Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.title_super_theme)");
        titles.add(title);

        title = fragment.getString(R.string.title_gravity);
        Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.title_gravity)");
        titles.add(title);

        title = fragment.getString(R.string.title_live);
        Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.title_live)");
        titles.add(title);

        title = fragment.getString(R.string.title_festival);
        Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.title_festival)");
        titles.add(title);
    }

    @Override
    public final Fragment createFragment(int position) {
        // ViewPager2 only asks for positions from 0 to getItemCount() - 1, so titles.get stays in
        // range. For example, position 3 builds the page for the cute title.
        return factory.invoke(position, titles.get(position));
    }

    @Override
    public final int getItemCount() {
        // This is always 10, because titles is filled only in the constructor.
        return titles.size();
    }
}
