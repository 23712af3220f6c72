/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.telravex.newappointment;

public class DataBindingInfo {
}
