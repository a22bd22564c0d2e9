/*
 * Fills the repository, auth dispatcher and token dispatcher fields of a
 * BaseMarketPaginationFragment. It keeps one provider for each dependency. On injectMembers it
 * takes an instance from each provider and passes it to the static setters of
 * BaseMarketFragment_MembersInjector instead of writing the fields itself.
 */
package com.garmerex.market.pagination;

import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.core.BaseMarketFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMarketPaginationFragment_MembersInjector<Model, PageModel extends PageArgs>
    implements MembersInjector<BaseMarketPaginationFragment<Model, PageModel>> {
  private final Provider<MyMarketRepository> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  private final Provider<AbsTokenDispatcher> mTokenDispatcherProvider;

  public BaseMarketPaginationFragment_MembersInjector(
      Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider) {
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    this.mTokenDispatcherProvider = mTokenDispatcherProvider;
  }

  /**
   * Generic over Model and PageModel, so one factory method serves every pairing of pagination
   * fragment; the providers do not depend on either type argument.
   */
  public static <Model, PageModel extends PageArgs> MembersInjector<BaseMarketPaginationFragment<Model, PageModel>> create(
      Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider) {
    return new BaseMarketPaginationFragment_MembersInjector<>(
        mApiProvider, mAuthDispatcherProvider, mTokenDispatcherProvider);
  }

  @Override
  public void injectMembers(BaseMarketPaginationFragment<Model, PageModel> instance) {
    // Each get runs at injection time, so a scoped provider hands back a shared instance and an
    // unscoped one builds a new one. The fields are set in order: repository, auth dispatcher,
    // token dispatcher.
    BaseMarketFragment_MembersInjector.injectMApi(instance, mApiProvider.get());
    BaseMarketFragment_MembersInjector.injectMAuthDispatcher(
        instance, mAuthDispatcherProvider.get());
    BaseMarketFragment_MembersInjector.injectMTokenDispatcher(
        instance, mTokenDispatcherProvider.get());
  }
}
