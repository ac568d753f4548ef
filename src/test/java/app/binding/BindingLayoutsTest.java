package app.binding;

import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.welretra.mychalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    // MyChalkApplication starts Koin for each test
    @After
    public void stopGraph() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void bindingsFindTheirViewsUnderTheNumbersTheyHold() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light_NoActionBar));
        // Each inflate passes the layout number written in its class, and bind throws when a view
        // number it holds is missing from that layout.
        BottomNavPagerBinding.inflate(inflater);
        ButtonPanelBinding.inflate(inflater);
        ButtonRecyclerBinding.inflate(inflater);
        ChipToolbarBinding.inflate(inflater);
        ScannerBinding.inflate(inflater);
        SpinnerListBinding.inflate(inflater);
        TabPagerBinding.inflate(inflater);
        TextInputFormBinding.inflate(inflater);
        FragmentPagerBinding pager = FragmentPagerBinding.inflate(inflater);
        assertSame(pager.textTimer, pager.getRoot().findViewById(0x7f0a0294));
        assertSame(pager.viewPager, pager.getRoot().findViewById(2131362490));

        // A question fragment's layout holds the header its base class binds on the whole view.
        ViewListBinding header = ViewListBinding.bind(
                inflater.inflate(R.layout.fragment_short_long_question, null));
        assertSame(header.list, header.getRoot().findViewById(0x7f0a0058));
        IncludedLinearBinding row = IncludedLinearBinding.bind(
                inflater.inflate(R.layout.list_item_question_short_long, null));
        assertSame(row.bottomPanel.attachmentRecyclerView, row.getRoot().findViewById(0x7f0a0058));
    }
}
