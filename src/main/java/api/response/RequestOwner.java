/*
 * Empty marker type; RequestDispatcher keys offline requests by its instances.
 */
package api.response;

public interface RequestOwner {

}
