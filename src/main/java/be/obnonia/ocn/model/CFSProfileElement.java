/*
 * Empty base type for profile elements held in a service's element list.
 */
package be.obnonia.ocn.model;

public class CFSProfileElement {
}
