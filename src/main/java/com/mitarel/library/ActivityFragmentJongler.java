/*
 * Hosts any Fragment named by class in its launch Intent inside one container view. openFragment
 * packs the class name and arguments; onCreate builds the fragment reflectively on first launch,
 * or finds the restored one after recreation. A hosted ToolbarFragment receives back presses and
 * update results. The base context is wrapped with the core sub-component's locale whenever the
 * injector registry holds that component.
 */
package com.mitarel.library;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mitarel.library.di.CoreLibSubComponent;
import com.mitarel.library.toolbar.LocaleContextWrapper;
import com.mitarel.library.toolbar.ToolbarFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ActivityFragmentJongler extends AppCompatActivity {
    /**
     * The only request code onActivityResult acts on; any other code goes to super alone.
     */
    public static final int REQUEST_CODE_UPDATE = 1;

    public static Intent openFragment(Context context, Class<? extends androidx.fragment.app.Fragment> fClass, Bundle extras) {
        Intent intent = new Intent(context, ActivityFragmentJongler.class);
        intent.putExtra(BUNDLE_FRAGMENT_CLASS, fClass.getName());
        intent.putExtra(BUNDLE_FRAGMENT_ARGUMENTS, extras);
        return intent;
    }

    public static String BUNDLE_FRAGMENT_CLASS = "BUNDLE_FRAGMENT_CLASS";
    public static String BUNDLE_FRAGMENT_ARGUMENTS = "BUNDLE_FRAGMENT_ARGUMENTS";

    /**
     * Set only when the hosted fragment is a ToolbarFragment; while it is null, back presses go
     * straight to the activity and update results are dropped.
     */
    private ToolbarFragment mFragment;
    private Bundle mArgument;
    private String mFragmentClass;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CoreLibSubComponent coreLibSubComponent = (CoreLibSubComponent) InjectorRepo.Companion
                .getInstance()
                .findInjectorSafe(CoreLibCntract.CONTACT_CORE_SUB_COMPONENET);
        if (coreLibSubComponent != null) {
            LocaleContextWrapper.wrap(this, coreLibSubComponent.getLocale());
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the locale must be applied here for the
        // activity's resources to use it; without a registered sub-component the plain context is
        // kept.
        CoreLibSubComponent coreLibSubComponent = (CoreLibSubComponent) InjectorRepo.Companion
                .getInstance()
                .findInjectorSafe(CoreLibCntract.CONTACT_CORE_SUB_COMPONENET);
        if (coreLibSubComponent != null) {
            super.attachBaseContext(LocaleContextWrapper.wrap(newBase, coreLibSubComponent.getLocale()));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_jongler_fragment);
        Bundle extras = getIntent().getExtras();
        // Null only on first creation; after recreation the FragmentManager has already restored
        // the fragment, and adding one again would stack a second copy in the container.
        if (savedInstanceState == null) {
            // Needs Intent extras; an Intent built by openFragment always carries them.
            mFragmentClass = extras.getString(BUNDLE_FRAGMENT_CLASS);
            mArgument = extras.getBundle(BUNDLE_FRAGMENT_ARGUMENTS);
            if (mArgument == null) {
                mArgument = new Bundle();
            }
            Fragment fragment = createInstance(mFragmentClass);
            if (fragment == null) {
                // A class that can't be loaded or constructed ends the launch here rather than
                // showing an empty container.
                throw new RuntimeException("Can't create instance of fragment");
            }
            getSupportFragmentManager().beginTransaction().add(R.id.act_base_content, fragment).commit();
            fragment.setArguments(mArgument);
            if (fragment instanceof ToolbarFragment) {
                mFragment = (ToolbarFragment) fragment;
            }
        } else {
            // Finds the restored fragment in the container so back and update forwarding keep
            // working.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.act_base_content);
            if (fragment instanceof ToolbarFragment) {
                mFragment = (ToolbarFragment) fragment;
            }
        }
    }

    /**
     * Loads the class by name and calls the first public constructor found, with no arguments.
     * Each caught reflective failure is printed and yields null.
     */
    private Fragment createInstance(String class_) {
        Class<?> aClass = null;
        try {
            aClass = Class.forName(class_);
            Constructor<?>[] constructors = aClass.getConstructors();
            Constructor<?> plainConstructor = constructors[0];
            Object instance = plainConstructor.newInstance();
            return (Fragment) instance;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void onBackPressed() {
        if (mFragment != null) {
            // true lets the activity handle back as usual; false means the fragment consumed it.
            if (mFragment.onBackPress()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_UPDATE:
                // Any result other than RESULT_OK, including a cancel, counts as a failed update.
                if (resultCode != RESULT_OK) {
                    onUpdateFailed();
                } else {
                    onUpdateSuccess();
                }
                break;
        }
    }

    private void onUpdateSuccess() {
        if (mFragment != null) {
            mFragment.onUpdateSuccess();
        }
    }

    private void onUpdateFailed() {
        if (mFragment != null) {
            mFragment.onUpdateFailed();
        }
    }

    /**
     * Stores the class name and arguments under the same keys openFragment uses for the Intent.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(BUNDLE_FRAGMENT_CLASS, mFragmentClass);
        outState.putBundle(BUNDLE_FRAGMENT_ARGUMENTS, mArgument);
    }
}
