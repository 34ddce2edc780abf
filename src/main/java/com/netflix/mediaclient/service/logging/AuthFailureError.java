/*
 * Declares six void methods, five with no arguments and one overload of AuthFailureError that
 * takes a ScheduledExecutorService.
 */
package com.netflix.mediaclient.service.logging;

import java.util.concurrent.ScheduledExecutorService;

public interface AuthFailureError {
  public void AuthFailureError();
  public void AuthFailureError(final ScheduledExecutorService executor);
  public void NetworkError();
  public void Request$ResourceLocationType();
  public void ServerError();
  public void values();

}
