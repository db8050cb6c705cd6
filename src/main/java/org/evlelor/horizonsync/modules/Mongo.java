/*
 * Keeps one MongoDB document per player in a named collection, keyed by the player's UUID string
 * as _id. Get reads that document and Save replaces it whole. Every instance shares one database
 * handle, so all collections use the same uri and database settings.
 */
package org.evlelor.horizonsync.modules;

import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.ReplaceOptions;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Properties;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;

import org.bson.Document;

public class Mongo {

    // One client for all collections, made from the setting when the first is opened.
    private static final MongoDatabase database = Connect();
    private final MongoCollection<Document> collection;

    public Mongo(String name) {
        collection = database.getCollection(name);
    }

    /**
     * Reads uri and database from horizonsync.properties in the loader's config folder. A missing
     * or unreadable file surfaces as ExceptionInInitializerError when the class is first used, and
     * later uses of the class fail as well.
     */
    private static MongoDatabase Connect() {
        Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(FabricLoader.getInstance().getConfigDir().resolve("horizonsync.properties"))) {
            settings.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return MongoClients.create(settings.getProperty("uri")).getDatabase(settings.getProperty("database"));
    }

    // A player with nothing stored gets an empty document.
    public Document Get(UUID player) {
        Document doc = collection.find(new Document("_id", player.toString())).first();
        return doc == null ? new Document() : doc;
    }

    public void Save(UUID player, Document doc) {
        // This is an upsert on the _id filter: an existing document is replaced entirely,
        // otherwise doc is inserted under that _id.
        collection.replaceOne(new Document("_id", player.toString()), doc, new ReplaceOptions().upsert(true));
    }
}
