/*
 * Sign-in screen. It checks the email and password fields whenever one loses focus and again when
 * login is tapped by button or keyboard. If the fields pass and the device is connected, it sends
 * an auth request through RheumaHelper.authenticateUser while a non-cancelable progress dialog is
 * shown. On success it publishes the new user type, resets stored etags and the first-launch flag,
 * logs an analytics event and opens MainActivity; on failure it shows a message dialog. The single
 * alertDialog field is shared by the progress and message dialogs. Tappable spans link to password
 * reset, registration and the EULA.
 */
package si.rentatro.rheumahelper.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.tools.library.app.CustomTabs;

import rx.Subscriber;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.HttpException;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.app.RheumaHelper;
import si.rentatro.rheumahelper.app.rxSubjects.UserTypeSubject;
import si.rentatro.rheumahelper.network.entity.AuthRequest;
import si.rentatro.rheumahelper.network.entity.AuthResponse;
import si.rentatro.rheumahelper.network.entity.UserType;
import si.rentatro.rheumahelper.utils.UserUtil;
import si.rentatro.rheumahelper.utils.ViewUtil;
import si.rentatro.rheumahelper.utils.WebUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private Button mBtnLogin;
    private EditText mEmailET, mPasswordET;
    /**
     * mClickedLogin becomes true at the first login attempt and never goes back to false, so from
     * then on focus-loss validation also shows "required" errors on empty fields. mAreFieldsValid
     * is recomputed by each validateFields call.
     */
    private boolean mAreFieldsValid, mClickedLogin, mIsEmailValid;
    private TextInputLayout mEmailTIL, mPasswordTIL;
    /**
     * Holds whichever dialog was shown last, the progress dialog or a message dialog. Each new
     * dialog overwrites this reference.
     */
    private AlertDialog alertDialog;

    private void login() {
        // Set before validating so that empty fields get a visible "required" error on this pass.
        mClickedLogin = true;
        validateFields();

        if(mAreFieldsValid) {
            if(WebUtil.isConnected(this))
                loginUser(mEmailET.getText().toString().trim(), mPasswordET.getText().toString());
            else
                showAlertDialog(R.string.no_connection);
        }
    }

    private void loginUser(String email, String password) {
        showProgressDialog();

        AuthRequest authRequest = new AuthRequest();
        authRequest.setEmail(email);
        authRequest.setPassword(password);
        // The request's type field carries the country ISO code, not an account kind.
        authRequest.setType(RheumaHelper.getCountryIso(this));

        RheumaHelper.authenticateUser(this, authRequest).subscribe(new Subscriber<AuthResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                // Removes the progress dialog before the error message replaces it.
                if(alertDialog != null)
                    alertDialog.dismiss();

                // Any HTTP error response, whatever its status code, is reported as a failed
                // login. Other failures, such as network exceptions, get the generic message.
                if(error instanceof HttpException)
                    showAlertDialog(R.string.login_unauthorized);
                else
                    showAlertDialog(R.string.unspecified_error);

                error.getMessage();
            }

            @Override
            public void onNext(AuthResponse authResponse) {
                if(alertDialog != null)
                    alertDialog.dismiss();

                // The user type is read back through UserUtil after authentication and then pushed
                // to subscribers of UserTypeSubject.
                UserType userType = UserUtil.getUserType(LoginActivity.this);
                UserTypeSubject.getInstance(LoginActivity.this)
                        .userTypeUpdated(userType);
                final SharedPreferences.Editor editor = preferences.edit();
                // Clearing the etags and setting first_launch to false go through the same editor,
                // so they are written together by one apply().
                UserUtil.clearEtags(editor);
                editor
                        .putBoolean("first_launch", false)
                        .apply();
                LoginActivity.this.analyticsUtil.sendEvent(getString(R.string.f_logged_in));

                final Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // With CLEAR_TOP, if a MainActivity is already in the back stack, every activity
                // above it, this one included, is removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // The login button only supplies a view from this window for hiding the keyboard.
                ViewUtil.closeSoftKeyboard(mBtnLogin, LoginActivity.this);
                Toast.makeText(LoginActivity.this, getString(R.string.login_successful), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the same path as the up arrow rather than just popping this
        // screen.
        openMainActivityAndFinish();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_login) {
            // Clearing focus fires onFocusChange, which validates once before login() validates
            // again.
            if(mPasswordET != null) mPasswordET.clearFocus();

            login();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setSupportActionBar(findViewById(R.id.toolbar_actionbar));

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(R.string.log_in);

        mEmailTIL = findViewById(R.id.email_til);
        mEmailET = findViewById(R.id.email);
        mEmailET.setOnFocusChangeListener(this);
        mPasswordTIL = findViewById(R.id.password_til);
        mPasswordET = findViewById(R.id.password);
        mPasswordET.setOnFocusChangeListener(this);

        mBtnLogin = findViewById(R.id.btn_login);
        mBtnLogin.setOnClickListener(this);

        TextView resetPassword = findViewById(R.id.reset_password);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override public void onClick(@NonNull View widget) {
                // The reset URL is built from the resource string with its host replaced by
                // WebUtil's authority. Query parameters from_app=1 and locale are added, the
                // locale in Locale.toString form such as "en_US".
                Uri.Builder builder = Uri.parse(getString(R.string.url_new_password)).buildUpon();
                builder.appendQueryParameter("from_app", "1");
                builder.authority(WebUtil.getUrlAuthority(LoginActivity.this));
                Locale loc = Locale.getDefault();
                builder.appendQueryParameter("locale", loc.toString());
                CustomTabs.openTab(LoginActivity.this, builder.build(), null);
                LoginActivity.this.analyticsUtil.sendEvent(getString(R.string.f_forgot_password));
            }
        };

        String text = getString(R.string.password_reset);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);

        // The span covers the whole string, so the entire line acts as the link.
        stringBuilder.setSpan(clickableSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.cherry));

        stringBuilder.setSpan(foregroundColorSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        resetPassword.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod, taps would not reach the ClickableSpan.
        resetPassword.setMovementMethod(LinkMovementMethod.getInstance());

        TextView newUser = findViewById(R.id.new_user);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                final Intent intent = new Intent(LoginActivity.this, RegistrationActivity.class);
                startActivity(intent);
                // This screen is finished, so backing out of registration does not return to it.
                finish();
            }
        };

        text = getString(R.string.new_user);
        stringBuilder = new SpannableStringBuilder(text);
        stringBuilder.setSpan(clickableSpan1, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        foregroundColorSpan =
                new ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.cherry));

        stringBuilder.setSpan(foregroundColorSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        newUser.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        newUser.setMovementMethod(LinkMovementMethod.getInstance());

        TextView agreeTerms = findViewById(R.id.agree_terms);

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String permalink = getString(R.string.eula_link);
                CustomTabs.openTab(LoginActivity.this, permalink);
            }
        };

        text = getString(R.string.agree_with);
        stringBuilder = new SpannableStringBuilder(text);
        stringBuilder.append(" ").append(getString(R.string.eula_title).toLowerCase(Locale.getDefault()));
        // Only the appended EULA title is clickable. For example, if agree_with is 10 characters
        // long, the span runs from index 11, after the added space, to the end.
        stringBuilder.setSpan(clickableSpan3, text.length() + 1, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        foregroundColorSpan =
                new ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.cherry));

        stringBuilder.setSpan(foregroundColorSpan, text.length() + 1, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        agreeTerms.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        agreeTerms.setMovementMethod(LinkMovementMethod.getInstance());

        // The keyboard's Done key acts like the login button. Returning true consumes the action;
        // other actions are left to default handling.
        mPasswordET.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mPasswordET.clearFocus();
                login();
                return true;
            }

            return false;
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Validation runs when a field loses focus. Before the first login attempt, this shows
        // only an invalid-email format error, not "required" errors.
        if(!hasFocus)
            validateFields();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                openMainActivityAndFinish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(alertDialog != null)
            alertDialog.dismiss();
    }

    private void openMainActivityAndFinish() {
        // MainActivity is started only when this screen is the task's root. Otherwise finishing
        // simply uncovers the screen beneath it.
        if(isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        finish();
    }

    public void showAlertDialog(int message) {
        // Showing a dialog on a destroyed or finishing activity would fail because its window is
        // gone, so the request is dropped.
        if (isDestroyed() || isFinishing())
            return;

        if (alertDialog != null)
            alertDialog.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // dialog message
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        // cancelable
        builder.setCancelable(true);
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void showProgressDialog() {
        // The progress dialog cannot be cancelled by back or outside taps. It stays up until a
        // response handler or onPause dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // custom view layout
        builder.setView(R.layout.alert_dialog_progress_bar);
        // not cancelable
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void validateEmail() {
        String ePattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+\\s*";
        Matcher m = Pattern.compile(ePattern).matcher(mEmailET.getText().toString().trim());

        if(!m.matches()) {
            mEmailTIL.setError(getString(R.string.invalid_email));
            // This method only ever clears mAreFieldsValid, so it relies on validateFields having
            // reset the flag to true beforehand.
            mAreFieldsValid = false;
            mIsEmailValid = false;
        } else {
            mEmailTIL.setError(null);
            mIsEmailValid = true;
        }
    }

    private void validateFields() {
        // Starts valid, and each failing check below sets the flag to false.
        mAreFieldsValid = true;
        String email = mEmailET.getText().toString().trim(),
                password = mPasswordET.getText().toString().trim();

        if(TextUtils.isEmpty(email)) {
            if(mClickedLogin)
                mEmailTIL.setError(getString(R.string.required_field));

            mAreFieldsValid = false;
        } else {
            validateEmail();

            if(mIsEmailValid)
                mEmailTIL.setError(null);
        }

        if(TextUtils.isEmpty(password)) {
            if(mClickedLogin) {
                mPasswordTIL.setError(getString(R.string.required_field));
            }

            mAreFieldsValid = false;
        } else
            mPasswordTIL.setError(null);
    }

    /**
     * Static accessors hand out the given activity's current dialog and login button to code
     * outside this class.
     */
    public static AlertDialog getAlertDialog(LoginActivity loginActivity) {
        return loginActivity.alertDialog;
    }

    public static Button getBtnLogin(LoginActivity loginActivity) {
        return loginActivity.mBtnLogin;
    }
}
