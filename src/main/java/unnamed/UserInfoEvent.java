/*
 * Empty event type whose meaning comes from its type alone.
 */
package unnamed;

public class UserInfoEvent {

}
