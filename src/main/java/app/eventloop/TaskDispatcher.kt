package app.eventloop

/**
 * Base of the dispatchers that run [EventTask]s.
 */
abstract class TaskDispatcher
