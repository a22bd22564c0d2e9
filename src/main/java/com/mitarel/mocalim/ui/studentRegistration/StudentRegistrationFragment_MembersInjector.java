/*
 * Fills a StudentRegistrationFragment's profileProxy field with a ProfileProxy taken from the
 * provider. injectMembers reads the provider on every call. The static injectProfileProxy writes a
 * given value straight into the field, which must be visible from this package, and sets it even
 * when the value is null.
 */
package com.mitarel.mocalim.ui.studentRegistration;

import com.mitarel.shirkadaapp.core.auth.ProfileProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentRegistrationFragment_MembersInjector implements MembersInjector<StudentRegistrationFragment> {
  private final Provider<ProfileProxy> profileProxyProvider;

  public StudentRegistrationFragment_MembersInjector(
      Provider<ProfileProxy> profileProxyProvider) {
    this.profileProxyProvider = profileProxyProvider;
  }

  public static MembersInjector<StudentRegistrationFragment> create(
      Provider<ProfileProxy> profileProxyProvider) {
    return new StudentRegistrationFragment_MembersInjector(profileProxyProvider);
  }

  @Override
  public void injectMembers(StudentRegistrationFragment instance) {
    injectProfileProxy(instance, profileProxyProvider.get());
  }

  public static void injectProfileProxy(StudentRegistrationFragment instance,
      ProfileProxy profileProxy) {
    instance.profileProxy = profileProxy;
  }
}
