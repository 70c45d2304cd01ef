/*
 * Empty type that only implements Serializable, so subclasses inherit that interface.
 */
package com.jalnedex.augmont.model;

import java.io.Serializable;

public class Entity implements Serializable
{
}
