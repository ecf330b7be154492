package com.example.zzproducts.ui.activity.my;

import com.example.zzproducts.R;
import com.example.zzproducts.ui.activity.ForgetthePassword;

/*
 * 修改密码: a new password with a text-message code, as ForgetthePassword does; only the title differs.
 * */
public class ChangePassword extends ForgetthePassword {

    @Override
    protected int setView() {
        return R.layout.activity_change_password;
    }
}
