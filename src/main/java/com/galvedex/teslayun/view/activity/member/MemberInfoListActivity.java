package com.galvedex.teslayun.view.activity.member;

/**
 * 成员信息
 * The member info screen under the name DeptSearchActivity closes down to after a member's
 * department was changed; it reads the same K(MemberVO) extra and behaves as MemberInfoActivity.
 */
public class MemberInfoListActivity extends MemberInfoActivity {

}
