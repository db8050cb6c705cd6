// Stand-in for a MongoDB server: mongo-java-server in memory, at the setting's address.
package example;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import java.io.FileReader;
import java.net.URI;
import java.util.Properties;

public class MongoStandIn {
    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        settings.load(new FileReader("config/horizonsync.properties"));
        URI address = URI.create(settings.getProperty("uri"));
        new MongoServer(new MemoryBackend()).bind(address.getHost(), address.getPort());
    }
}
