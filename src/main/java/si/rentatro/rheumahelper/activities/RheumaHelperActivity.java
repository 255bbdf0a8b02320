package si.rentatro.rheumahelper.activities;

/**
 * The declared superclass of RegistrationActivity. It takes the place of the superclass that
 * Hilt's bytecode transform would give an @AndroidEntryPoint class, so RegistrationActivity is
 * injected through Hilt_RegistrationActivity (which extends BaseActivity).
 */
public abstract class RheumaHelperActivity extends Hilt_RegistrationActivity {
}
