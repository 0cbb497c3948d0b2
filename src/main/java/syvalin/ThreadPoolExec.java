package syvalin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Pool de hilos de tamano fijo para las sesiones con los equipos.
 */
public class ThreadPoolExec {

    private final ExecutorService pool;

    public ThreadPoolExec(int tamano) {
        pool = Executors.newFixedThreadPool(tamano);
    }

    public void ejecutarEnPool(Runnable tarea) {
        pool.execute(tarea);
    }

    /**
     * Regresa cuando todas las tareas entregadas han terminado.
     */
    public void esperarEjecucionThreads() throws InterruptedException {
        pool.shutdown();
        while (!pool.awaitTermination(1, TimeUnit.MINUTES)) {
            System.out.println("esperando equipos...");
        }
    }
}
