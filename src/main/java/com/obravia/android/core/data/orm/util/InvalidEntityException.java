/*
 * Unchecked exception with no fields or messages of its own.
 */
package com.obravia.android.core.data.orm.util;

public class InvalidEntityException extends RuntimeException {

}
