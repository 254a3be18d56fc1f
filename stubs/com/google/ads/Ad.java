/*
 * Stand-in for the legacy ads SDK's Ad: no ad service is rebuilt here (see README).
 */
package com.google.ads;

public interface Ad {
}
