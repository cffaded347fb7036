/*
 * Any login page built on this class handles back presses by moving the hosting LoginActivity's
 * pager one page back and always returning true; the host must be a LoginActivity or the cast
 * fails.
 */
package com.valrerix.lemon.module.login;

import com.aries.library.fast.basis.BasisFragment;
import com.valrerix.lemon.util.HandleBackUtil;

public abstract class BaseLoginFragment extends BasisFragment implements HandleBackUtil.HandleBackInterface {

    @Override
    public boolean onBackPressed() {
        ((LoginActivity)getActivity()).previousPage();
        return true;
    }
}
