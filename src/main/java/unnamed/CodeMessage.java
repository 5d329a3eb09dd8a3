/*
 * Holds an integer code paired with a message string, both set once by the constructor and
 * readable directly or through getters.
 */
package unnamed;

public class CodeMessage {
   public int code;
   public String message;

   public CodeMessage(int code, String message) {
      this.code = code;
      this.message = message;
   }

   public int getCode() {
      return this.code;
   }

   public String getMessage() {
      return this.message;
   }
}
