/*
 * WPA pre-shared-key variants advertised, or UNKNOWN if neither appears.
 */
package com.qihoo.wifi.model;

enum PskType
{
  UNKNOWN, WPA, WPA2, WPA_WPA2;
}
