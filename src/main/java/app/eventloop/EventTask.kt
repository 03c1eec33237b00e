package app.eventloop

/**
 * A unit of work that an [EventLoopBase] queues and runs.
 */
abstract class EventTask<T> : Runnable
