/*
 * Empty class with no fields or methods; nothing in it runs.
 */
package com.lansatia.common.iab;

public class InAppBilling {
}
