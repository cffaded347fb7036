/*
 * Collects an agent application and submits it. initView wires the personal and company rows as a
 * two-way toggle, and makes the area row open a region picker built once by initCityPicker. The
 * picker callback stores the chosen province, city and area in fields and shows the raw selection
 * in the area box. A tap on the OK button reaches submitApply, which checks the required boxes,
 * builds an AgentApplyRequest from the text and the stored region parts, sends it through
 * AgentRepository and closes the screen once it succeeds.
 */
package com.valrerix.lemon.module.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.helper.UIHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;
import com.valrerix.lemon.request.agent.AgentApplyRequest;
import com.lljjcoder.style.citypickerview.CityPickerView;

/**
 * 申请代理界面
 */
public class AgentApplyActivity extends FastTitleActivity {

    /**
     * Which applicant kind is selected; it starts as personal and is changed only by the two row
     * click listeners in initView.
     */
    private boolean isPersonal = true;

    @BindView(R.id.iv_apply_agent_personal)
    ImageView mIvApplyAgentPersonal;
    @BindView(R.id.rl_apply_agent_personal)
    RelativeLayout mRlApplyAgentPersonal;
    @BindView(R.id.iv_apply_agent_company)
    ImageView mIvApplyAgentCompany;
    @BindView(R.id.rl_apply_agent_company)
    RelativeLayout mRlApplyAgentCompany;
    @BindView(R.id.et_apply_agent_name)
    EditText mEtApplyAgentName;
    @BindView(R.id.et_apply_agent_tel)
    EditText mEtApplyAgentTel;
    @BindView(R.id.et_apply_agent_qq)
    EditText mEtApplyAgentQq;
    @BindView(R.id.et_apply_agent_company)
    EditText mEtApplyAgentCompany;
    @BindView(R.id.et_apply_agent_device_number)
    EditText mEtApplyAgentDeviceNumber;
    @BindView(R.id.et_apply_agent_area)
    EditText mEtApplyAgentArea;
    @BindView(R.id.et_apply_agent_address)
    EditText mEtApplyAgentAddress;
    @BindView(R.id.tv_apply_agent_ok)
    TextView mTvApplyAgentOk;

    @Override
    public int getContentLayout() {
        return R.layout.activity_agent_apply;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    private CityPickerView mCityPickerView;

    @Override
    public void initView(Bundle state) {
        initCityPicker();
        // Each row shows its own check image, hides the other one and records the choice, so after
        // any tap only one option looks selected.
        mRlApplyAgentPersonal.setOnClickListener(v -> {
            mIvApplyAgentPersonal.setVisibility(View.VISIBLE);
            mIvApplyAgentCompany.setVisibility(View.GONE);
            isPersonal = true;
        });
        mRlApplyAgentCompany.setOnClickListener(v -> {
            mIvApplyAgentPersonal.setVisibility(View.GONE);
            mIvApplyAgentCompany.setVisibility(View.VISIBLE);
            isPersonal = false;
        });
        findViewById(R.id.rl_apply_agent_area).setOnClickListener(v -> {
            mCityPickerView.showCityPicker();
        });
    }

    /**
     * Acts only for the OK button id; any other view id is ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.tv_apply_agent_ok) {
            submitApply();
        }
    }

    /**
     * These are set only by the picker callback, so they stay null until a region is chosen and go
     * into the request as they are.
     */
    private String province, city, area;

    /**
     * 提交申请
     */
    private void submitApply() {
        try {
            // Name, phone, device number, area and address are required, while QQ and company may
            // be left empty. Any empty required box shows the missing-data toast and sends
            // nothing.
            if (mEtApplyAgentName.length() <= 0 || mEtApplyAgentTel.length() <= 0 || mEtApplyAgentDeviceNumber.length() <= 0 || mEtApplyAgentArea.length() <= 0 || mEtApplyAgentAddress.length() <= 0) {
                Toast.makeText(this, getResources().getString(R.string.toast_data_lack), Toast.LENGTH_SHORT).show();
                return;
            }
            // The device number must parse as an int. Non-digits, an empty string or a value
            // beyond int range throw NumberFormatException, which is caught below: no request is
            // sent and a toast says the data is wrong.
            AgentApplyRequest request = new AgentApplyRequest(mEtApplyAgentTel.getText().toString(),
                    mEtApplyAgentName.getText().toString(), mEtApplyAgentQq.getText().toString(),
                    mEtApplyAgentCompany.getText().toString(), Integer.parseInt(mEtApplyAgentDeviceNumber.getText().toString()),
                    province, city, area, mEtApplyAgentAddress.getText().toString());
            // Only success is handled here: it shows a toast and finishes the screen, and errors
            // go to DataListener's own onError.
            AgentRepository.getInstance().agnetApply(this, request, new DataListener<Object>() {
                @Override
                public void onSuccess(Object object) {
                    Toast.makeText(AgentApplyActivity.this, getResources().getString(R.string.toast_request_success), Toast.LENGTH_SHORT).show();
                    AgentApplyActivity.this.finish();
                }
            });
        } catch (Resources.NotFoundException e) {
            // A missing string resource while building the request or a toast ends up here and is
            // only logged.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.toast_data_err), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 初始化城市选择器
     */
    private void initCityPicker() {
        mCityPickerView = UIHelper.showCityPicker(this, citySelect -> {
            try {
                // A full selection such as "A-B-C" splits into three parts for province, city and
                // area. With fewer parts the indexing throws and is caught, so any field past the
                // last part keeps its value from an earlier selection.
                String[] code = citySelect.split("-");
                province = code[0];
                city = code[1];
                area = code[2];
            } catch (Exception e) {
                // incomplete selection: keep whatever parts were parsed
            }
            // The area box is filled even when the split failed, so the required-field check
            // passes on the raw text alone.
            mEtApplyAgentArea.setText(citySelect);
        });
    }
}
