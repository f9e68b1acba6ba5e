/*
 * Binds PersonFragment's list, avatar, phone, gender icon, nickname and member-number views, and
 * wires the head area to setLayoutHeadOnClick. The head area is not kept in a field; it is looked
 * up only to attach the listener, so reset clears the six fields but leaves that listener on the
 * view.
 */
package com.alvetec.ali.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.alvetec.ali.app.R;

public class PersonFragment$$ViewInjector implements Injector<PersonFragment> {
    /**
     * target is final so the anonymous listener below can call back into it.
     */
    public void inject(Finder finder, final PersonFragment target, Object source) {
        target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.headImageIv = finder.castView(finder.findRequiredView(source, R.id.headImageIv, "field 'headImageIv'"), R.id.headImageIv, "field 'headImageIv'");
        target.personPhoneTv = finder.castView(finder.findRequiredView(source, R.id.personPhoneTv, "field 'personPhoneTv'"), R.id.personPhoneTv, "field 'personPhoneTv'");
        target.user_gender_iv = finder.castView(finder.findRequiredView(source, R.id.user_gender_iv, "field 'user_gender_iv'"), R.id.user_gender_iv, "field 'user_gender_iv'");
        target.nickName_tv = finder.castView(finder.findRequiredView(source, R.id.nickName_tv, "field 'nickName_tv'"), R.id.nickName_tv, "field 'nickName_tv'");
        target.vipNo_tv = finder.castView(finder.findRequiredView(source, R.id.vipNo_tv, "field 'vipNo_tv'"), R.id.vipNo_tv, "field 'vipNo_tv'");
        ((View) finder.findRequiredView(source, R.id.headLayout, "method 'setLayoutHeadOnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setLayoutHeadOnClick();
            }
        });
    }

    public void reset(PersonFragment target) {
        target.rv = null;
        target.headImageIv = null;
        target.personPhoneTv = null;
        target.user_gender_iv = null;
        target.nickName_tv = null;
        target.vipNo_tv = null;
    }
}
