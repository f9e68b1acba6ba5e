/*
 * Shows a list of cities and records the one the user taps. onCreateView inflates the layout,
 * binds rv and builds a presenter. It then registers on the event bus and asks the presenter for
 * city data. The reply arrives on the main thread as an ArrayList event, which fills rv. A tap
 * saves the item's name, code and center through RegexCheckUtil and closes the host activity. The
 * bus registration lasts from onCreateView to onDestroyView.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.CityChooseAdapter;
import com.alvetec.ali.app.entity.CityChooseShowList;
import com.alvetec.ali.app.presenter.CityChoosePresenter;
import com.alvetec.ali.app.presenter.CityChoosePresenterIml;
import com.alvetec.ali.app.util.RegexCheckUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ICityChooseFragment extends Fragment{

    @InjectView(R.id.rv_city_choose)
    public RecyclerView rv;

    private View root;
    /**
     * Set to the host activity in onCreateView; the presenter, the adapter and the saved choice
     * all use it.
     */
    Context mContext;

    private void initToData(){
        cityChoosePresenter.getCityData();
    }

    private CityChoosePresenter cityChoosePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_i_city_choose,container,false);
        ButterKnife.inject(this, root);
        mContext = getActivity();
        cityChoosePresenter = new CityChoosePresenterIml(mContext);
        // Registered before the request so a reply posted during getCityData still reaches this
        // fragment. Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initToData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(String flag){
        if(flag.equals("noData")){

        }
    }

    /**
     * Builds a fresh adapter and layout manager on each delivery, so a repeated list replaces the
     * one shown. Every element must be a CityChooseShowList, since the tap handler casts it.
     */
    public void onEventMainThread(final ArrayList list){
        CityChooseAdapter cityChooseAdapter = new CityChooseAdapter(mContext,list);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(cityChooseAdapter);

        cityChooseAdapter.setOnItemClickListener(new CityChooseAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                RegexCheckUtil.saveChooseCity(mContext,((CityChooseShowList)list.get(postion)).getItemName(),
                        ((CityChooseShowList)list.get(postion)).getItemCode(),
                        ((CityChooseShowList)list.get(postion)).getItemCenter());
                // finish is called before overridePendingTransition so the slide animation applies
                // to this activity's exit.
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_in_from_left,
                        R.anim.slide_out_to_right);
            }
        });
    }
}
