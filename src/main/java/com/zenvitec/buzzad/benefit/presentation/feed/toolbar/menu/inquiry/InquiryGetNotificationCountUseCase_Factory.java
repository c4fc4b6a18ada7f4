/*
 * Hands Dagger one shared, argument-free factory from create(); each get() on it builds a new use
 * case.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry;

import dagger.internal.Factory;

public final class InquiryGetNotificationCountUseCase_Factory implements Factory<InquiryGetNotificationCountUseCase> {
  @Override
  public InquiryGetNotificationCountUseCase get() {
    return newInstance();
  }

  public static InquiryGetNotificationCountUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InquiryGetNotificationCountUseCase newInstance() {
    return new InquiryGetNotificationCountUseCase();
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is built lazily and only once.
   */
  private abstract static class InstanceHolder {
    private static final InquiryGetNotificationCountUseCase_Factory INSTANCE = new InquiryGetNotificationCountUseCase_Factory();
  }
}
