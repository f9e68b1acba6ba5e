/*
 * Hosts one fragment page chosen by a SimpleBackPage value in the intent. onCreate sets the page
 * title, creates the page's class by reflection with the intent's argument bundle, and adds it
 * under a tag. When the activity is recreated, the tag finds the restored fragment instead of
 * creating a second one. Activity results and the store page's refresh and load-more calls are
 * forwarded to that fragment.
 */
package com.alvetec.ali.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetec.ali.app.AppManager;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.fragment.StoreServiceDsFragment;
import com.alvetec.ali.app.util.TLog;

/**
 * 承载各个二级页面（SimpleBackPage）的Activity
 */
public class SimpleBackActivity extends AppCompatActivity {

    /**
     * Intent extra holding the SimpleBackPage value.
     */
    public static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
    /**
     * Intent extra holding the Bundle passed to the page as its arguments.
     */
    public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";
    private static final String TAG_PAGE = "simple_back_page";

    /**
     * The single hosted page; found by tag or newly created in onCreate.
     */
    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_back);
        AppManager.getAppManager().addActivity(this);

        ImageView backIv = (ImageView) findViewById(R.id.simple_back_back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // A missing extra reads as 0; a value with no page throws, so the activity can't start.
        SimpleBackPage page = SimpleBackPage.getPageByValue(intent.getIntExtra(BUNDLE_KEY_PAGE, 0));
        if (page == null) {
            throw new IllegalArgumentException("can not find page by value:"
                    + intent.getIntExtra(BUNDLE_KEY_PAGE, 0));
        }
        ((TextView) findViewById(R.id.simple_back_title)).setText(page.getTitle());

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager has restored the page, which keeps its saved
        // arguments.
        mFragment = fm.findFragmentByTag(TAG_PAGE);
        if (mFragment == null) {
            try {
                // The page class must have a public no-argument constructor; a reflection failure
                // is logged and rethrown.
                mFragment = (Fragment) page.getClz().newInstance();
            } catch (Exception e) {
                TLog.error("SimpleBackActivity " + e.getMessage());
                throw new IllegalArgumentException("generate fragment error. by value:" + page.getValue());
            }
            Bundle args = intent.getBundleExtra(BUNDLE_KEY_ARGS);
            if (args != null) {
                mFragment.setArguments(args);
            }
            fm.beginTransaction().replace(R.id.simple_back_container, mFragment, TAG_PAGE).commit();
        }
    }

    /**
     * 页面中的逻辑类以Activity发起的请求，结果转交给当前页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 高16位不为0的请求由Fragment发起，已由父类转交
        if ((requestCode & 0xffff0000) == 0 && mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 结束门店页的刷新(0)或加载更多(1)
     */
    public void endRefreshOrMore(int type) {
        // Only the store page reacts, and only to type 0 or 1.
        if (mFragment instanceof StoreServiceDsFragment) {
            if (type == 0) {
                ((StoreServiceDsFragment) mFragment).endRefreshing();
            } else if (type == 1) {
                ((StoreServiceDsFragment) mFragment).endLoadingMore();
            }
        }
    }

    /**
     * Does nothing when the current page isn't StoreServiceDsFragment.
     */
    public void startLoadingMore() {
        if (mFragment instanceof StoreServiceDsFragment) {
            ((StoreServiceDsFragment) mFragment).startLoadingMore();
        }
    }

    /**
     * Does nothing when the current page isn't StoreServiceDsFragment.
     */
    public void setEmptyFragment() {
        if (mFragment instanceof StoreServiceDsFragment) {
            ((StoreServiceDsFragment) mFragment).setNoDataLayout();
        }
    }
}
