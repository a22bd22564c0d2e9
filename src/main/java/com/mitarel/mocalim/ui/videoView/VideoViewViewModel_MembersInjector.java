/*
 * Gives a VideoViewViewModel its ELearningRepository by writing the field directly rather than
 * through a constructor. injectMembers fetches one repository from the provider per call and
 * delegates to injectELearningRepository, so injecting the same view model twice overwrites the
 * field with whatever the provider returns the second time.
 */
package com.mitarel.mocalim.ui.videoView;

import com.mitarel.mocalim.repository.ELearningRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoViewViewModel_MembersInjector implements MembersInjector<VideoViewViewModel> {
  private final Provider<ELearningRepository> eLearningRepositoryProvider;

  public VideoViewViewModel_MembersInjector(
      Provider<ELearningRepository> eLearningRepositoryProvider) {
    this.eLearningRepositoryProvider = eLearningRepositoryProvider;
  }

  public static MembersInjector<VideoViewViewModel> create(
      Provider<ELearningRepository> eLearningRepositoryProvider) {
    return new VideoViewViewModel_MembersInjector(eLearningRepositoryProvider);
  }

  @Override
  public void injectMembers(VideoViewViewModel instance) {
    injectELearningRepository(instance, eLearningRepositoryProvider.get());
  }

  public static void injectELearningRepository(VideoViewViewModel instance,
      ELearningRepository eLearningRepository) {
    instance.eLearningRepository = eLearningRepository;
  }
}
