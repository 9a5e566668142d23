/*
 * Shows and saves a text memo for one genset. initViewData creates GensetBookPresenter and, when
 * the intent carries a GensetVO, asks for its existing memo; querySuccess keeps the returned
 * record and puts its text in the editor. Saving sends the text with the genset id, plus the
 * loaded record's id or null if none was loaded. Success shows a toast and closes the screen. The
 * toolbar save label turns blue while the editor has text and gray when it is empty.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.hjq.toast.Toaster;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetBookVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetBookPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.MEditText;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 备忘录
 */

public class GensetBookActivity extends BaseToolbarActivity implements GensetBookPresenter.IGensetBook {

    @BindView(R.id.editText)
    MEditText editText;
    GensetBookPresenter presenter;
    @Override
    public String setTitleName() {
        return "备忘录";
    }

    @Override
    public String getTitleLanguageKey() {
        return "unitreminders";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_genset_book;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(LanguageUtil.getLanguageContent("systemsave"));
        rightTV.setTextColor(getResources().getColor(R.color.text_gray));

        // Each text change sets only the label color. An empty string gives gray, and any other
        // text gives blue.
        RxTextView.textChanges(editText).observeOn(AndroidSchedulers.mainThread()).map(charSequence -> charSequence.toString()).subscribe(s -> {
            if (TextUtils.isEmpty(s)) {
                rightTV.setTextColor(getResources().getColor(R.color.text_gray));
            } else {
                rightTV.setTextColor(getResources().getColor(R.color.blue_text));
            }
        });
    }

    @Override
    public void initViewData() {
        editText.setHint(LanguageUtil.getLanguageContent("apphintpleaseinput"));
        presenter = new GensetBookPresenter(this, this);
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        if (gensetVO != null) {
            presenter.queryAppUnitBook(gensetVO.getId());
        }
    }

    /**
     * Null until querySuccess runs. It decides whether the save passes an existing record id.
     */
    GensetBookVO bookVO;
    private GensetVO gensetVO;

    @Override
    public void clickRightListener() {

        String toString = editText.getText().toString();
        if (bookVO != null) {
            presenter.addAppUnitBook(toString, gensetVO.getId(), bookVO.getId());
        } else {
            presenter.addAppUnitBook(toString, gensetVO.getId(), null);
        }
    }

    @Override
    public void addSuccess() {
        Toaster.showLong(LanguageUtil.getLanguageContent("systemsuccess"));
        finish();
    }

    @Override
    public void querySuccess(GensetBookVO bookVO) {
        // The record is kept before the text is shown, so a save right after loading carries its
        // id.
        this.bookVO = bookVO;
        editText.setText(bookVO.getRemark());
    }
}
