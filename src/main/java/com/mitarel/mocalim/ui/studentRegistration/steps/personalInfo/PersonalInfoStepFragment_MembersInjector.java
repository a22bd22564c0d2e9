/*
 * Assigns a Picasso instance from the provider to a PersonalInfoStepFragment's picasso field. Each
 * injectMembers call reads the provider once and delegates to injectPicasso, which writes the
 * field directly and can be called alone to set a chosen instance.
 */
package com.mitarel.mocalim.ui.studentRegistration.steps.personalInfo;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInfoStepFragment_MembersInjector implements MembersInjector<PersonalInfoStepFragment> {
  private final Provider<Picasso> picassoProvider;

  public PersonalInfoStepFragment_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<PersonalInfoStepFragment> create(
      Provider<Picasso> picassoProvider) {
    return new PersonalInfoStepFragment_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(PersonalInfoStepFragment instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(PersonalInfoStepFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
