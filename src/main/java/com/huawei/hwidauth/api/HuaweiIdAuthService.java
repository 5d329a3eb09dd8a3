/*
 * Interface for signing out, returned as a Task, and obtaining a sign-in Intent.
 */
package com.huawei.hwidauth.api;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;

public interface HuaweiIdAuthService {

    Task<Void> signOut();

    Intent getSignInIntent();

}
