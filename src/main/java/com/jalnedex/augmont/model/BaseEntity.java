/*
 * Declares no fields or methods; it only supplies a shared type name.
 */
package com.jalnedex.augmont.model;

public class BaseEntity {
}
