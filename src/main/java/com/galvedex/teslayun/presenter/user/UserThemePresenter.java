/*
 * Holds only the callback a view implements to hear whether a theme switch succeeded or failed.
 */
package com.galvedex.teslayun.presenter.user;

/**
 * 用户主题（黑/白风格）切换
 * Only the callback contract is used in this version: RealTimeInfoActivity implements it to flip the stored style
 * and relaunch itself.
 */
public class UserThemePresenter {

    public interface IUserTheme {
        void userThemeChangeSuccess();

        void userThemeChangeFailed(String errorMsg);
    }
}
