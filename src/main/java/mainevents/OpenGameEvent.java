package mainevents;

/**
 * Asks the main screen to open the game.
 */
public class OpenGameEvent {
}
