/*
 * Shows and edits one company member. The row passed in the intent is displayed at once, then
 * three requests run. The member's server record replaces that row, the role list builds the role
 * popup, and once the department tree has loaded the department row is looked up again. Picking a
 * role only updates choiceRole and the row; the save button sends it, and a successful save
 * returns RESULT_MEMBER_CHANGED and closes. Department changes arrive through EventBus, so the
 * activity stays registered from initViewData to onDestroy.
 */
package com.galvedex.teslayun.view.activity.member;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.TreeNode;
import com.galvedex.teslayun.model.database.helper.TreeNodeDBHelper;
import com.galvedex.teslayun.model.event.UpdateNameEB;
import com.galvedex.teslayun.model.server.vo.MemberRoleVO;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.presenter.member.DepartPresenter;
import com.galvedex.teslayun.presenter.member.MemberInfoPresenter;
import com.galvedex.teslayun.presenter.member.MemberRoleListPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.popup.PopupWindowRoleChoice;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成员信息
 * One member of the current company: photo, name, account, department, role and authorized units.
 * The department is changed (and saved) on ChoiceDeptActivity, the units on MemberUnitActivity;
 * the role is picked here and saved with the right-hand button. Result 1003 tells the member list
 * that the member changed.
 */
public class MemberInfoActivity extends BaseToolbarActivity implements MemberInfoPresenter.ISaveMemberInfo,
        MemberRoleListPresenter.IGetMemberRoleList, PopupWindowRoleChoice.OnRoleChoiceListener, DepartPresenter.IDepart {

    /**
     * MemberActivity checks this together with the MEMBER_ALL_ITEM request code to reload its
     * tabs.
     */
    public static final int RESULT_MEMBER_CHANGED = 1003;

    @BindView(R.id.headIV)
    ImageView headIV;
    @BindView(R.id.nameUV)
    UtilityView nameUV;
    @BindView(R.id.accountUV)
    UtilityView accountUV;
    @BindView(R.id.departmentUV)
    UtilityView departmentUV;
    @BindView(R.id.roleUV)
    UtilityView roleUV;
    @BindView(R.id.unitUV)
    UtilityView unitUV;

    /**
     * Starts as the intent's copy and is replaced by the server copy; the role, department and
     * save requests all read it.
     */
    private MemberVO memberVO;
    private MemberInfoPresenter presenter;
    private MemberRoleListPresenter roleListPresenter;
    private DepartPresenter departPresenter;
    private PopupWindowRoleChoice popupWindowRoleChoice;
    /**
     * The role picked in the popup; null until the user picks one, and then saved by rightTV.
     */
    private MemberRoleVO choiceRole;

    @Override
    public int contentViewResID() {
        return R.layout.activity_member_info;
    }

    @Override
    public String setTitleName() {
        return "成员信息";
    }

    @Override
    public String getTitleLanguageKey() {
        return "memberinfo";
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(LanguageUtil.getLanguageContent("systemsave", "保存"));
    }

    @Override
    public void initViewData() {
        EventBus.getDefault().register(this);
        // The intent must carry a MemberVO under its class name; the id, role and department used
        // below all come from it.
        memberVO = (MemberVO) getIntent().getSerializableExtra(MemberVO.class.getName());
        nameUV.setTitleText(LanguageUtil.getLanguageContent("membername", "姓名"));
        accountUV.setTitleText(LanguageUtil.getLanguageContent("loginaccount", "账号"));
        departmentUV.setTitleText(LanguageUtil.getLanguageContent("select-department", "部门"));
        roleUV.setTitleText(LanguageUtil.getLanguageContent("memberrole", "角色"));
        unitUV.setTitleText(LanguageUtil.getLanguageContent("appdispatchunitv5.6", "授权机组"));
        setUtilityViewTitleWidth(nameUV, accountUV, departmentUV, roleUV, unitUV);
        // The row from the list is shown at once; the server copy replaces it when it arrives.
        showMemberInfo();
        presenter = new MemberInfoPresenter(this, this);
        presenter.getUserById(memberVO.getId());
        roleListPresenter = new MemberRoleListPresenter(this, this);
        roleListPresenter.getMemberRoleList(memberVO);
        // The department tree is loaded only to name the member's department.
        departPresenter = new DepartPresenter(this);
        departPresenter.setDepartListener(this, null);
        departPresenter.getDepartList(false);
    }

    private void showMemberInfo() {
        GlideUtil.loadServerCircleImage(this, memberVO.getPictureUrl(), headIV, R.drawable.icon_morentouxiang);
        nameUV.setContentText(memberVO.getName());
        accountUV.setContentText(memberVO.getUserAccount());
        // A picked role wins over the stored one, so a server copy arriving late does not undo an
        // unsaved choice.
        roleUV.setContentText(choiceRole != null ? choiceRole.getViewName() : memberVO.getViewName());
        showDepartment();
    }

    /**
     * The name comes from the locally stored tree; an unknown id leaves the row empty.
     */
    private void showDepartment() {
        // With a null id or no matching node, the row keeps whatever text it already had.
        if (memberVO.getAuthorityId() != null) {
            TreeNode treeNode = TreeNodeDBHelper.getInstance().queryDepartmentById(memberVO.getAuthorityId());
            if (treeNode != null) {
                departmentUV.setContentText(treeNode.getName());
            }
        }
    }

    @OnClick(R.id.departmentUV)
    void clickDepartmentUV() {
        // ChoiceDeptActivity saves the change itself and posts it back as UpdateNameEB "depart".
        startActivity(new Intent(this, ChoiceDeptActivity.class).putExtra(MemberVO.class.getName(), memberVO));
    }

    @OnClick(R.id.roleUV)
    void clickRoleUV(View view) {
        // The popup exists only once the role list has loaded; until then the tap asks again.
        if (popupWindowRoleChoice == null) {
            // The popup built by this new request is not shown; the user taps again to open it.
            roleListPresenter.getMemberRoleList(memberVO);
            return;
        }
        // The tapped row anchors the popup.
        popupWindowRoleChoice.showPopup(view);
    }

    @OnClick(R.id.unitUV)
    void clickUnitUV() {
        // MemberUnitActivity gets memberVO as it stands now, including any department set through
        // the event.
        startActivity(new Intent(this, MemberUnitActivity.class).putExtra(MemberVO.class.getName(), memberVO));
    }

    /**
     * Saves the picked role; without a new pick the current role is sent again.
     */
    @Override
    public void clickRightListener() {
        Long roleId = choiceRole != null ? choiceRole.getId() : memberVO.getRoleId();
        // A null id means there is neither a pick nor a stored role, so nothing is sent.
        if (roleId == null) {
            Toaster.showLong(LanguageUtil.getLanguageContent("apphintselect", "请选择"));
            return;
        }
        // The member's current status is sent unchanged alongside the role id.
        presenter.modifyMemberRole(memberVO.getId(), memberVO.getStatus(), roleId);
    }

    @Override
    public void onRoleSelected(MemberRoleVO role) {
        choiceRole = role;
        // memberVO keeps its old role id; only choiceRole carries the pick.
        roleUV.setContentText(role.getViewName());
    }

    @Override
    public void saveMemberInfoSuccess() {
        Toaster.showLong(LanguageUtil.getLanguageContent("appsavesuccess", "保存成功"));
        // The result code tells the member list to reload before this screen closes.
        setResult(RESULT_MEMBER_CHANGED);
        finish();
    }

    @Override
    public void saveMemberInfoFailed(String msg) {
        Toaster.showLong(msg);
    }

    @Override
    public void getInfoSuccess(MemberVO data) {
        if (data != null) {
            // A null reply keeps the intent's copy on screen.
            memberVO = data;
            showMemberInfo();
        }
    }

    @Override
    public void updateSuccess() {
        Toaster.showLong(LanguageUtil.getLanguageContent("operatesuccessfully", "操作成功"));
        // Sets the changed-member result but stays open, so the list reloads whenever the user
        // leaves.
        setResult(RESULT_MEMBER_CHANGED);
    }

    @Override
    public void getMemberRoleListSuccess(List<MemberRoleVO> memberRoleVOList) {
        // Rebuilt on every successful load, replacing any earlier popup.
        popupWindowRoleChoice = new PopupWindowRoleChoice(this, memberRoleVOList, this);
        // The member's present role is marked in the list.
        if (memberRoleVOList != null) {
            for (MemberRoleVO memberRoleVO : memberRoleVOList) {
                // Ids compare as objects, so a null stored role marks nothing; if several entries
                // match, the last one is marked.
                if (memberRoleVO.getId() != null && memberRoleVO.getId().equals(memberVO.getRoleId())) {
                    popupWindowRoleChoice.setChoiceRole(memberRoleVO);
                }
            }
        }
    }

    @Override
    public void getMemberRoleListFailed(String msg) {
        Toaster.showLong(msg);
    }

    @Override
    public void requestSuccess(List<TreeNode> list) {
        // The department row is looked up again in the local tree now that the request has
        // finished.
        showDepartment();
    }

    @Override
    public void requestFailed() {

    }

    /**
     * The department was already saved by ChoiceDeptActivity, so the list must reload too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getName(UpdateNameEB event) {
        // Events with any other message are ignored here.
        if ("depart".equals(event.getMsg())) {
            // memberVO takes the new department, so screens opened from here afterwards see it.
            memberVO.setAuthorityId(event.getAuthorityId());
            departmentUV.setContentText(event.getName());
            setResult(RESULT_MEMBER_CHANGED);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewData; without it the bus would keep a reference
        // to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
